/*
 * Shows a rating bar, a comment box and a commit button for one contentId passed in through the
 * newInstance arguments. Pressing commit goes to a CommitClickListener bound to this fragment.
 * commitComment runs a new CommitThread, and the handler field holds a CommitHandler for this
 * fragment.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.DialogHelper;

public class ReviewFragment extends BaseFragment {
	private static final String ARG_CONTENT_ID = "contentId";
	int contentId;
	
	RatingBar ratingBar;
	EditText commentText;
	
	private Button commitButton;
	
	protected static final int REQUEST_CODE = 17;	

	/**
	 * Keeps contentId in the arguments so it survives re-creation; onCreate reads it back.
	 */
	static ReviewFragment newInstance(int contentId) {
		ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CONTENT_ID, contentId);
        fragment.setArguments(args);
		return fragment;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();

		if (bundle != null) {
			contentId = bundle.getInt(ARG_CONTENT_ID);
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent, so the layout params on the layout's root are not applied.
		View view = inflater.inflate(R.layout.layout_poput_review,null);

		ratingBar = (RatingBar) view.  findViewById(R.id.commit_ratingBar2);  
		commentText = (EditText) view.findViewById(R.id.commentText);
		
		commitButton = (Button) view.findViewById(R.id.commentCommintBtn);
		// commitClickListener is set by a field initializer, so it already exists when the view is
		// built.
		commitButton.setOnClickListener(commitClickListener);
        return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	void hideKeyboard(View editText){
        InputMethodManager imm = (InputMethodManager )editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method manager reports it is active, using the
        // window token of the given view.
        if (imm.isActive()) {   
            imm.hideSoftInputFromWindow(editText.getApplicationWindowToken() , 0); 
        } 

	}
	
	public View.OnClickListener commitClickListener = new CommitClickListener(this);
		
	protected void commitComment() {
		// Each call starts a new CommitThread, so the commit work does not run on the calling
		// thread.
		new CommitThread(this).start();
	} // End of commit comment function
	
	/**
	 * Shows a prompt dialog built from string resources, with an ExitDialogListener for this
	 * fragment handling the answer.
	 */
	public void showExitDialog() {
		DialogHelper.showDialog(getActivity(),getActivity().getString(R.string.dialog_prompt),getActivity().getString(R.string.dialog_exit_user),
					true, true, new ExitDialogListener(this));
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	
	Handler handler=new CommitHandler(this);

	
}
