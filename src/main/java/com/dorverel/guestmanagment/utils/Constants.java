package com.dorverel.guestmanagment.utils;

public class Constants {


    public static final String PRIVCY_POLICY_URL = "http://demo.example/websites/shop/about.php";

    public static final String ABOUT_US_URL = "http://demo.example/websites/shop/about.php";
}
