/*
 * Handles the reply to a follow or unfollow request sent by PeopleHomeFragment.collectTech. On a
 * reply whose data is "1", it writes the new state into the fragment's details, marks them changed
 * and redraws the button. The loading dialog is dismissed on success, failure and cancel alike.
 */
package com.alnedor.fragment;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponseCollect;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.ToastUtil;

class CollectCallback implements RequestCallback {
    final PeopleHomeFragment fragment;
    /**
     * The same tag sent in the request: 0 unfollows, 1 follows.
     */
    private final int collectTag;

    CollectCallback( PeopleHomeFragment peopleHomeFragment, int collectTag2 ) {
        fragment = peopleHomeFragment;
        collectTag = collectTag2;
    }

    @Override
    public void onCancle() {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onFail( RequestException e ) {
        LoadingDialogUtil.dismissLoading();
    }

    @Override
    public void onSuccess( Object arg0 ) {
        ResponseCollect result = (ResponseCollect) arg0;
        // Only data "1" changes state. Any other reply leaves the details and the button as they
        // were.
        if ( "1".equals( result.getData() ) ) {
            if ( collectTag == 0 ) {
                fragment.details.setTechIsCollect( 0 );
                ToastUtil.showToast( "取消关注" );
                fragment.detailsChanged = true;
            } else if ( collectTag == 1 ) {
                fragment.details.setTechIsCollect( 1 );
                ToastUtil.showToast( "关注成功" );
                fragment.detailsChanged = true;
            }
            // Runs for any tag once the reply is "1". updateCollectButton treats every non-zero
            // value as followed, so a tag of 2 would show the followed button while the details
            // stay unchanged.
            fragment.updateCollectButton( collectTag );
        }
        LoadingDialogUtil.dismissLoading();
    }

}
