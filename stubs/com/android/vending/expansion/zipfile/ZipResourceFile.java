// Stand-in for the Play expansion-file library's com.android.vending.expansion.zipfile.ZipResourceFile: the code only holds a field of this type, always null.
package com.android.vending.expansion.zipfile;

public class ZipResourceFile {
}
