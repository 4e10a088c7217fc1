/*
 * Item click handler for the discount list. It acts only when the fragment's type is 1: a valid
 * discount is returned to the calling activity, and any other shows a "can't be used" toast. For
 * other types, clicks do nothing.
 */
package com.alnedor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alnedor.model.Discount;
import com.alnedor.util.ToastUtil;

import java.io.Serializable;

class DiscountItemClickListener implements AdapterView.OnItemClickListener {
    final DiscountFragment1 fragment;

    DiscountItemClickListener(DiscountFragment1 discountFragment) {
        this.fragment = discountFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                                  View view, int pos, long sid) {
        if (this.fragment.type == 1) {
            // Positions are one ahead of the discounts list: tapping position 1 reads
            // discounts[0].
            if (this.fragment.discounts.get(pos -1).getIntValid() == 1) {
                Intent intent = new Intent();
                intent.putExtra("Discount",
                        (Serializable) this.fragment.discounts.get(pos
                                - 1));
                // RESULT_OK with the discount under "Discount" lets the caller read the chosen
                // coupon before this activity finishes.
                this.fragment.getActivity().setResult(Activity.RESULT_OK,
                        intent);
                this.fragment.getActivity().finish();
            } else {
                ToastUtil.showToastWithDuration("此优惠券不能使用", Toast.LENGTH_SHORT);
            }
        }
    }
}
