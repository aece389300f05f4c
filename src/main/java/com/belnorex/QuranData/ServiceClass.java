package com.belnorex.QuranData;

import com.belnorex.Helper.MyService;

/** Started by the launch screen when the app is not licensed; like MyService, it has no known work. */
public class ServiceClass extends MyService {
}
