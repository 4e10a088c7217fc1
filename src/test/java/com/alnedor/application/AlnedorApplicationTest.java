/*
 * Checks that the application's getProTypes reads a category's list from the ACache under the key
 * ProTypes followed by the category id. When no such entry exists, it returns a single catch-all
 * entry with id 0.
 */
package com.alnedor.application;

import static org.junit.Assert.assertEquals;

import com.alnedor.model.PopMenu;
import com.alnedor.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlnedorApplicationTest {

	@Test
	public void proTypesComeFromTheCacheOfTheirCategoryElseTheCatchAllEntry() {
		AlnedorApplication app = AlnedorApplication.getInstance();
		// With no cache entry for category 12, the one-entry fallback comes back.
		List<PopMenu> fallback = app.getProTypes(12);
		assertEquals(1, fallback.size());
		assertEquals(0, fallback.get(0).getId());
		assertEquals("全部风格", fallback.get(0).getMenu());

		ArrayList<PopMenu> cached = new ArrayList<PopMenu>();
		PopMenu style = new PopMenu();
		style.setId(3);
		style.setMenu("新娘");
		cached.add(style);
		AppConfig.getACache(app).put("ProTypes12", cached);

		List<PopMenu> read = app.getProTypes(12);
		assertEquals(1, read.size());
		assertEquals("新娘", read.get(0).getMenu());
		// The entry cached under ProTypes12 does not serve category 13, which still gets the
		// fallback.
		assertEquals("全部风格", app.getProTypes(13).get(0).getMenu());
	}
}
