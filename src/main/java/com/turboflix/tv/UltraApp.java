package com.turboflix.tv;

import android.app.Application;
import unnamed.AccountState;
import unnamed.LogoCache;

public class UltraApp extends Application {
    public AccountState accountState;
    public LogoCache logoCache;
    /** The running application, for helpers that have no Context (BitmapLoader, Notices). */
    public static UltraApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The one repository of the process: MainActivity takes it as its repository.
        accountState = new AccountState(this);
    }
}
