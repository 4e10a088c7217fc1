/*
 * Turns the list of maps held by its ListConfig owner into XListItemView rows. Each row takes its
 * title from key "text1", its subtitle from "text2", optional logo and icon Drawables from "logo"
 * and "icon", and an "editable" flag. The owner also supplies the context, row config, style and
 * text sizes, and it receives clicks on the row and on editable icons. Row backgrounds are
 * two-state drawables whose shape depends on the row's position. A null item list is treated as
 * empty.
 */
package com.unionpay.mobile.android.nocard.views.xlistview;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.unionpay.mobile.android.utils.DrawableUtils;

import java.util.Map;

public final class ListItemAdapter extends BaseListAdapter
{
  final ListConfig owner;

  public ListItemAdapter(ListConfig paramListConfig)
  {
    this.owner = paramListConfig;
  }

  // Background depends on the item's position: single, first, last or middle row.
  @Override
  protected final Drawable createItemBackground(int paramInt)
  {
    // Example with 3 items: position 0 uses shape argument 3, position 2 uses 12, and position 1
    // uses 0. A single item uses the single-item drawables instead.
    int i = getCount();
    if (i == 1)
      return DrawableUtils.createStateListDrawable(DrawableUtils.createSingleItemDrawable(true), DrawableUtils.createSingleItemDrawable(false));
    if (paramInt == 0)
      return DrawableUtils.createStateListDrawable(DrawableUtils.createRoundedDrawable(-787971, 3), DrawableUtils.createRoundedDrawable(-12607521, 3));
    if (paramInt == i - 1)
      return DrawableUtils.createStateListDrawable(DrawableUtils.createRoundedDrawable(-787971, 12), DrawableUtils.createRoundedDrawable(-12607521, 12));
    return DrawableUtils.createStateListDrawable(DrawableUtils.createRoundedDrawable(-787971, 0), DrawableUtils.createRoundedDrawable(-12607521, 0));
  }

  @Override
  public final int getCount()
  {
    // A null list gives a count of 0, so no rows are requested; getView relies on this and reads
    // items without a null check.
    if (this.owner.items != null)
      return this.owner.items.size();
    return 0;
  }

  @Override
  public final Object getItem(int paramInt)
  {
    if (this.owner.items != null)
      return (Map)this.owner.items.get(paramInt);
    return null;
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // Every row reports id 0, so ids cannot tell items apart.
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    // The base class supplies the row view, given the recycled paramView and the owner's config
    // and style.
    XListItemView localXListItemView = super.obtainItemView(this.owner.context, paramInt, paramView, this.owner.itemConfig, this.owner.itemStyle);
    localXListItemView.setTitle((String)((Map)this.owner.items.get(paramInt)).get("text1"));
    // A size of zero or less leaves the view's own text size unchanged.
    if (this.owner.titleTextSize > 0.0F)
      localXListItemView.getTitleView().setTextSize(this.owner.titleTextSize);
    localXListItemView.setSubtitle((String)((Map)this.owner.items.get(paramInt)).get("text2"));
    if (this.owner.subtitleTextSize > 0.0F)
      localXListItemView.getSubtitleView().setTextSize(this.owner.subtitleTextSize);
    Object localObject1 = ((Map)this.owner.items.get(paramInt)).get("logo");
    // A missing or non-Drawable logo hides the view with View.GONE (8); the icon below follows the
    // same rule.
    if ((localObject1 != null) && ((localObject1 instanceof Drawable)))
      localXListItemView.getLogoView().setBackgroundDrawable((Drawable)localObject1);
    else
      localXListItemView.getLogoView().setVisibility(8);
    Object localObject2 = ((Map)this.owner.items.get(paramInt)).get("icon");
    if ((localObject2 != null) && ((localObject2 instanceof Drawable)))
      localXListItemView.getIconView().setBackgroundDrawable((Drawable)localObject2);
    else
      localXListItemView.getIconView().setVisibility(8);
    // Row clicks always go to the owner, which acts as the click listener.
    localXListItemView.setOnClickListener(this.owner);
    Object localObject3 = ((Map)this.owner.items.get(paramInt)).get("editable");
    // Only a value identical to Boolean.TRUE, as produced by autoboxing true, makes the icon
    // clickable; a missing key means the row is not editable.
    if ((localObject3 != null) && (Boolean.TRUE == (Boolean)localObject3))
      localXListItemView.getIconView().setOnClickListener(this.owner);
    return localXListItemView;
  }
}
