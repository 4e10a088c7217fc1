/*
 * Confirmation dialog for deleting one saved address. Confirming deletes the address at the given
 * position and writes an operating record; cancelling does nothing.
 */
package com.alnedor.activity;

import com.alnedor.application.AlnedorApplication;
import com.alnedor.custom.view.ConfirmDialog;
import com.alnedor.model.AddressItem;
import com.alnedor.util.OperatingRecordManager;

/**
 * 删除地址弹出确认对话框事件
 * 
 * 
 */
class AddressDeleteDialogListener extends ConfirmDialog {

	final AddressItemLongClickListener longClickListener;

	private final int position;

	AddressDeleteDialogListener(AddressItemLongClickListener longClickListener, int position) {
		this.longClickListener = longClickListener;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		// position counts from one against addresses, so list position 1 reads index 0.
		AddressItem item = longClickListener.activity.addresses.get(position - 1);
		longClickListener.activity.deleteAddress(item.getCommonAddressId());
		//统计地址删除
		AlnedorApplication.getInstance().addPendingUrl("2");
		AlnedorApplication.getInstance().addPendingUrl(longClickListener.activity.pageTitle);
		AlnedorApplication.getInstance().addPendingUrl("删除地址");
		OperatingRecordManager.saveInitRecord(AlnedorApplication.getInstance().takePendingUrls());
	}

	@Override
	public void onCancel() {
		// none
	}
}
