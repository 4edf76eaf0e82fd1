package com.telveno.android.util;
public class LoginChecker{ public interface LoginCallback {} } // {}
