/*
 * Callback for a three-way outcome: a completion carrying a Bundle, a cancellation, or an
 * Exception.
 */
package com.bridefen.share;

import android.os.Bundle;

/**
 * 分享监听
 */
public interface ShareListener
{
    void onComplete(Bundle values);

    void onCancel();

    void onError(Exception e);
}
