package com.alnedor.custom.view;

import java.util.Collection;
import java.util.List;

/**
 * Grid adapter whose last row OptimizeGridView fills up with placeholders.
 */
interface PagedAdapter {
	int getCount();

	Collection<?> getItems();

	Object createPlaceholder();

	void setItems(List<Object> items);
}
