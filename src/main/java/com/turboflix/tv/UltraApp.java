package com.turboflix.tv;

import android.app.Application;
import unnamed.AccountState;
import unnamed.LogoCache;

public class UltraApp extends Application {
    public AccountState accountState;
    public LogoCache logoCache;
}
