/*
 * Kinds of download state change passed when refreshing the home screen.
 */
package com.bridefen.android.screen.phone.home;

public enum DownloadAction
{
    start, pause, read, unzip, cancel, restart
}
