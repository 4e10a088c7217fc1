/*
 * Carries the chosen person's photo, real name and ucode through an available-time request made
 * for the Hregister activity. On success it opens ReRegisterActivity with those details packed
 * into a PeopleItem4Time, along with the time response. The loading dialog is dismissed on cancel,
 * failure and success alike.
 */
package com.alnedor.neviga.activity;

import android.content.Intent;

import com.alnedor.activity.ReRegisterActivity;
import com.alnedor.model.PeopleItem4Time;
import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleCanOrderTime;
import com.alnedor.util.LoadingDialogUtil;

class RegisterTimeCallback implements RequestCallback {
    private final String photo;
    private final String realName;
    final Hregister activity;
    private final String ucode;

    /**
     * The arguments are photo, realName and then ucode. All three are Strings, so a caller that
     * swaps them compiles and fills the wrong fields.
     */
    RegisterTimeCallback(final Hregister activity, final String photo, final String realName, final String ucode) {
        this.activity = activity;
        this.photo = photo;
        this.realName = realName;
        this.ucode = ucode;
    }

    @Override public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override public void onFail(final RequestException error) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override public void onSuccess(final Object result) {
        final ResponsePeopleCanOrderTime model = (ResponsePeopleCanOrderTime) result;
        // A null result skips navigation, and the dialog is still dismissed below.
        if (result != null) {
            final Intent intent = new Intent();
            final PeopleItem4Time peopleItem = new PeopleItem4Time();
            peopleItem.setPhoto(this.photo);
            peopleItem.setRealName(this.realName);
            peopleItem.setUcode(this.ucode);
            intent.putExtra("PeopleItem4Time", peopleItem);
            intent.setClass(this.activity, ReRegisterActivity.class);
            intent.putExtra("ResponsePeopleCanOrderTime", model);
            intent.putExtra("OrderfromTag", 3);
            this.activity.startActivity(intent);
        }
        // The dialog is dismissed only after startActivity, so it stays up until the next screen
        // has been requested.
        LoadingDialogUtil.dismissLoading();
    }
}
