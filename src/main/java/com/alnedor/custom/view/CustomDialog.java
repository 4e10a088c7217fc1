package com.alnedor.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alnedor.R;

/**
 * A message with up to two buttons. A button shows once it is set; its listener decides whether
 * the dialog closes. The back key does not close it.
 */
public class CustomDialog extends Dialog {
	private TextView messageView;
	private Button positiveButton;
	private Button negativeButton;

	public CustomDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		setCancelable(false);
		messageView = (TextView) findViewById(R.id.dialog_message);
		positiveButton = (Button) findViewById(R.id.dialog_positive);
		negativeButton = (Button) findViewById(R.id.dialog_negative);
	}

	public void setMessage(int messageId) {
		messageView.setText(messageId);
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

	public void setPositiveButton(int textId, View.OnClickListener listener) {
		positiveButton.setText(textId);
		positiveButton.setOnClickListener(listener);
		positiveButton.setVisibility(View.VISIBLE);
	}

	public void setNegativeButton(int textId, View.OnClickListener listener) {
		negativeButton.setText(textId);
		negativeButton.setOnClickListener(listener);
		negativeButton.setVisibility(View.VISIBLE);
	}
}
