/*
 * Finds which installed package is named in a semicolon-separated list of package names, returning
 * the first match in installed-list order.
 */
package com.solmerex.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class Tools
{
	public static String ExistPackage(Context context, String packagename)
	{
		try
		{
		    List<PackageInfo> packageinfo = context.getPackageManager().getInstalledPackages(0);
			int imax = packageinfo.size();
			int len2 = packagename.length(), len, idx;
			char c_prev, c_next;
			int i;
		    for (i = 0; i < imax; i++)
			{
		    	PackageInfo pi = packageinfo.get(i);
				// indexOf matches anywhere, so the next checks accept only a whole entry: in
				// "com.a.b;com.c" an installed "com.a" is rejected because '.' follows it.
				if ((idx = packagename.indexOf(pi.packageName)) != -1)		// check current package
				{
					len = pi.packageName.length();
					c_prev = 0; if (idx != 0) c_prev = packagename.charAt(idx - 1);		// character before not start
					c_next = 0; if (idx + len < len2) c_next = packagename.charAt(idx + len);		// character after not end
					if ((c_prev == 0 || c_prev == ';') && (c_next == 0 || c_next == ';'))		// packagename delimiter check
						return pi.packageName;
				}
		     }
		} catch (Exception e) {}
	     // Also reached when any exception is caught, such as a null list.
	     return null;
	}
}
