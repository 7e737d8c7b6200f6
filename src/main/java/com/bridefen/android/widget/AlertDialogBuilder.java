/*
 * Builds a DialogHelper from the dialog_defined layout. The setters only store text, listeners or
 * a view in fields, and no view is touched until create() inflates the layout and fills it. The
 * resource-id overloads turn an id into text through the context at the moment they are called.
 * Button clicks go through PositiveButtonListener and NegativeButtonListener, which read
 * positiveListener and negativeListener back from this builder on each click, so those fields stay
 * tied to the dialog after create() returns.
 */
package com.bridefen.android.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.screen.phone.resources.R;

public class AlertDialogBuilder {

	private String title;
	private String message;
	private String checkBoxText;
	private CompoundButton.OnCheckedChangeListener checkedListener;
	/**
	 * A null text means create() hides the matching button with GONE instead of showing it.
	 */
	protected String positiveText;
	protected String negativeText;
	private int iconRes;

	private View customView;

	private Context context;

	/**
	 * Protected so the same-package button listener classes can read them at click time rather
	 * than when the dialog is built.
	 */
	protected DialogInterface.OnClickListener positiveListener,
			negativeListener;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	public AlertDialogBuilder setIcon(int iconRes) {
		this.iconRes = iconRes;
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public AlertDialogBuilder setMessage(int messageRes) {
		// The resource must hold unstyled text, because the CharSequence from getText is cast
		// straight to String; the same holds for every resource-id setter.
		this.message = (String) context.getText(messageRes);
		return this;
	}

	public AlertDialogBuilder setTitle(int titleRes) {
		this.title = (String) context.getText(titleRes);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public AlertDialogBuilder setCheckBox(String checkBoxText,
			CompoundButton.OnCheckedChangeListener checkedListener) {
		this.checkBoxText = checkBoxText;
		this.checkedListener = checkedListener;
		return this;
	}

	public AlertDialogBuilder setView(View view) {
		this.customView = view;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(int positiveTextRes,
			DialogInterface.OnClickListener listener) {
		final Context context = this.context;
		this.positiveText = (String) context.getText(positiveTextRes);
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveText;
		this.positiveListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int negativeTextRes,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeTextRes);
		this.negativeListener = listener;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeText;
		this.negativeListener = listener;
		return this;
	}

	/**
	 * Inflates a fresh layout on each call, so calling it twice gives two separate dialogs that
	 * share this builder's listener fields.
	 */
	public DialogHelper create() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final DialogHelper dialog = new DialogHelper(context,
				R.style.Dialog);
		View layout = inflater.inflate(R.layout.dialog_defined,
				null);
		dialog.setContentView(layout);
		((ImageView) layout.findViewById(R.id.icon)).setBackgroundResource(iconRes);
		((TextView) layout.findViewById(R.id.title)).setText(title);
		((TextView) layout.findViewById(R.id.title)).setTextColor(Color.WHITE);

		// A button that has text but no listener is shown with no click handler, so tapping it
		// does nothing, not even dismissing the dialog.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.positiveButton))
					.setText(positiveText);
			// The handler reads positiveListener when clicked, so calling setPositiveButton again
			// after create() changes what runs but not the label already set.
			if (positiveListener != null) {
				((Button) layout.findViewById(R.id.positiveButton))
				.setOnClickListener(new PositiveButtonListener(this,dialog));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
		}

		if (negativeText != null) {
			((Button) layout.findViewById(R.id.negativeButton))
					.setText(negativeText);
			if (negativeListener != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setOnClickListener(new NegativeButtonListener(this,dialog));
			}
		} else {
			layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		// The checkbox follows the same rule as the buttons: no text hides it, and text without a
		// listener shows it unwired.
		if (checkBoxText != null) {
			final CheckBox mCheckBox = (CheckBox) layout
					.findViewById(R.id.checkbox);
			mCheckBox.setText(checkBoxText);
			if (checkedListener != null) {
				mCheckBox.setOnCheckedChangeListener(checkedListener);
			}
		} else {
			layout.findViewById(R.id.checkbox).setVisibility(View.GONE);
		}

		// The message wins over a custom view; the view replaces the content children only when
		// message is null, and with both null the layout's own content stays.
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setTextColor(Color.WHITE);
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else if (customView != null) {
			((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
			((LinearLayout) layout.findViewById(R.id.content))
					.addView(customView);
		}
		dialog.setContentView(layout);
		return dialog;
	}



}
