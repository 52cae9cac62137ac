package com.turboflix.tv;

import android.app.Application;
import unnamed.AccountState;
import unnamed.LogoCache;

public class UltraApp extends Application {
    public AccountState accountState;
    public LogoCache logoCache;

    @Override
    public void onCreate() {
        super.onCreate();
        // The one repository of the process: MainActivity takes it as its repository.
        accountState = new AccountState(this);
    }
}
