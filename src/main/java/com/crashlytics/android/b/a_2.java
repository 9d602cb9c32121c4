package com.crashlytics.android.b;

import a.a.a.a.a.b.n;
import a.a.a.a.a.b.s;
import a.a.a.a.c_2;
import a.a.a.a.i;

import java.util.Collections;
import java.util.Map;

public class a_2 extends i implements n {

	public a_2() {
	}

	@Override
	public String a() {
		return "1.2.10.27";
	}

	@Override
	public String b() {
		return "com.crashlytics.sdk.android:beta";
	}

	protected Boolean c() {
		c_2.g().a("Beta", "Beta kit initializing...");
		return Boolean.valueOf(true);
	}

	@Override
	public Map<s.a_2, String> e() {
		return Collections.<s.a_2, String>emptyMap();
	}

	/**
	 * Delegates to c(), so initialization only logs one message and always reports true.
	 */
	@Override
	protected Object f() {
		return this.c();
	}

}
