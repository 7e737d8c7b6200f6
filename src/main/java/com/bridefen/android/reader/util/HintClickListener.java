package com.bridefen.android.reader.util;

import android.view.View;

/** A tap on the hint that a page failed to load asks for the page again. */
class HintClickListener implements View.OnClickListener
{
  final ReaderOnlineController controller;

  HintClickListener(ReaderOnlineController controller)
  {
    this.controller = controller;
  }

  @Override
  public void onClick(View v)
  {
    // The retry takes the same path resume takes for a page that is not here yet.
    controller.showProgressAndResume();
  }
}
