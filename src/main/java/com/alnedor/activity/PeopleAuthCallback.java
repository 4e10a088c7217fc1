/*
 * Fills PeopleAuthActivity's authentication page from a ResponsePeopleAuth. Three flags each
 * reveal a section: authentication shows section 1 with name and card code, the star flag shows
 * section 3, and occupation shows section 2 with name, service years, level and up to five
 * certificate thumbnails. Each thumbnail is loaded through Universal Image Loader with the
 * disk-cache options and fade listener and gets a CertificateClickListener that opens it full
 * screen. The loading dialog is dismissed once the reply is handled or the request fails; onCancle
 * does nothing.
 */
package com.alnedor.activity;

import android.view.View;

import com.alnedor.net.RequestCallback;
import com.alnedor.net.RequestException;
import com.alnedor.response.model.ResponsePeopleAuth;
import com.alnedor.util.AppConfig;
import com.alnedor.util.LoadingDialogUtil;
import com.alnedor.util.LogUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

class PeopleAuthCallback implements RequestCallback {

	final PeopleAuthActivity activity;
	
	PeopleAuthCallback(PeopleAuthActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCancle() {
		
	}

	@Override
	public void onSuccess(Object o) {
		ResponsePeopleAuth data = (ResponsePeopleAuth)o;
		if(data!=null)
		{
			if(data.isIsAuthentication())
				 {
			          activity.sectionLayout1.setVisibility(View.VISIBLE);
			          // The empty-string prefix turns any value into text for setText; a null
			          // value becomes the text "null".
			          activity.nameView.setText(""+data.getName());
					  activity.cardCodeView.setText(""+data.getCardcode());		
			     }
			if(data.isIsColoryouStar())
		    {
		          activity.sectionLayout3.setVisibility(View.VISIBLE);
			}
		    if(data.isIsOccupation())
		    {
		    	activity.sectionLayout2.setVisibility(View.VISIBLE);
				activity.altNameView.setText(""+data.getName());	
				activity.serviceYearsView.setText(""+data.getServiceYears()+"年");
				activity.levelView.setText(""+data.getLevel());
				String[] certificatesUrl = data.getCertificatesUrl();
				// With no certificate URLs the method returns early, so the loading dialog has to
				// be dismissed here as well.
				if(certificatesUrl==null){ LoadingDialogUtil.dismissLoading(); return; }
				for(int i=0;i<certificatesUrl.length;i++){
					// Index i picks the thumbnail, 0 to 4 mapping to starImage1 to starImage5;
					// URLs from index 5 on match no case and are skipped. Example: three URLs
					// reveal starImage1 to starImage3 and leave starImage4 and starImage5 as they
					// were.
					switch(i){
						case 0:{
							activity.starImage1.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(certificatesUrl[i], activity.starImage1, AppConfig.diskCacheOptions, AppConfig.getFadeListener());
							activity.starImage1.setOnClickListener(new CertificateClickListener(activity,certificatesUrl[i]));
							break;
						}
						case 1:{
							activity.starImage2.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(certificatesUrl[i], activity.starImage2, AppConfig.diskCacheOptions, AppConfig.getFadeListener());
							activity.starImage2.setOnClickListener(new CertificateClickListener(activity,certificatesUrl[i]));
							break;
						}
						case 2:{
							activity.starImage3.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(certificatesUrl[i], activity.starImage3, AppConfig.diskCacheOptions, AppConfig.getFadeListener());
							activity.starImage3.setOnClickListener(new CertificateClickListener(activity,certificatesUrl[i]));
							break;
						}
						case 3:{
							activity.starImage4.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(certificatesUrl[i], activity.starImage4, AppConfig.diskCacheOptions, AppConfig.getFadeListener());
							activity.starImage4.setOnClickListener(new CertificateClickListener(activity,certificatesUrl[i]));
							break;
						}
						case 4:{
							activity.starImage5.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(certificatesUrl[i], activity.starImage5, AppConfig.diskCacheOptions, AppConfig.getFadeListener());
							activity.starImage5.setOnClickListener(new CertificateClickListener(activity,certificatesUrl[i]));
							break;
						}
					}
				}
		    }
			
		}
		    LoadingDialogUtil.dismissLoading();		
	}

	@Override
	public void onFail(RequestException e) {
		LogUtils.logMessage("AsyncHttp  request Error :"+ e.getMessage());
		LoadingDialogUtil.dismissLoading();
	}

}
