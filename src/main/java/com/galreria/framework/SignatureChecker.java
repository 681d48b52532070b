/*
 * Compares an expected signature string from AppSecurityAdapter.verityApp with hashes of the app's
 * own signing certificates. The result is true when no expected value is returned, when the
 * package info or its signatures cannot be read, or when any hash equals the expected value
 * ignoring case. It is false only when hashes exist and none of them match.
 */
package com.galreria.framework;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.galreria.util.PackageInfoUtils;
import com.galreria.util.crypto.HashUtils;
import com.galreria.framework.adapter.AppSecurityAdapter;

import java.util.ArrayList;
import java.util.List;

public final class SignatureChecker {
  public static SignatureChecker instance;

  private Context context;

  public SignatureChecker(Context context) {
	this.context = context;
  }

  public final boolean isSignatureValid() {
	String signature = AppSecurityAdapter.verityApp();
	if (signature == null) {
	  return true;
	} else {
	  List<String> hashes = null;
	  String packageName = context.getPackageName();
	  if (packageName != null && context != null) {
		PackageInfo info = PackageInfoUtils.getPackageInfo(context, packageName);
		if (info != null) {
		  Signature[] signatures = info.signatures;
		  if (signatures != null && signatures.length != 0) {
			hashes = new ArrayList<String>(signatures.length);

			for (int i = 0; i < signatures.length; ++i) {
			  // Each certificate's bytes become a string through HashUtils.hash; the strings keep
			  // the certificate order.
			  String hash = HashUtils.hash(signatures[i].toByteArray());
			  hashes.add(hash);
			}
		  }
		}
	  }

	  // When no hash could be computed, the check passes instead of failing.
	  if (hashes == null || hashes.size() == 0)
		return true;

	  for (String hash : hashes) {
		if (signature.equalsIgnoreCase(hash))
		  return true;
	  }
	  return false;
	}
  }
}
