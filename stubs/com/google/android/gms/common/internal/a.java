// Plain stand-in for com.google.android.gms.common.internal.a, the connected Play services client (no registry serves it).
package com.google.android.gms.common.internal;

public class a {
}
