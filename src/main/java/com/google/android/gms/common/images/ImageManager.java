/*
 * Final class that holds only state and has no methods: a static object and set shared by all
 * instances, plus per-instance context, handler, executor and three maps.
 */
package com.google.android.gms.common.images;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.crypto.rc;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ImageManager {

    static final Object a = new Object();
    static HashSet b = new HashSet<>();

    Context c;
    Handler d;
    ExecutorService e;
    b f;
    rc g;
    Map h;
    Map i;
    Map j;
}
