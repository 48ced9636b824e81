/*
 * Orders share targets for the share dialog: packages in the preferred list come before all
 * others, and the remaining apps, or every app when the list is null, sort by their shown label.
 */
package app.share;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.List;

public final class AppComparator<T> implements Comparator {
	public final ShareAppDialog.ShareParams sortConfig;

	public AppComparator(ShareAppDialog.ShareParams sortConfig) {
		this.sortConfig = sortConfig;
	}

	@Override
	public int compare(Object o1, Object o2) {
		ResolveInfo o1r = (ResolveInfo) o1;
		ResolveInfo o2r = (ResolveInfo) o2;

		String pkg1 = o1r.activityInfo.applicationInfo.packageName;
		String pkg2 = o2r.activityInfo.applicationInfo.packageName;

		// Preferred share targets come first, in list order; the rest sort by label
		List<String> shareTargets = sortConfig.preferredPackages;
		if (shareTargets != null) {
			int index1 = shareTargets.indexOf(pkg1);
			int index2 = shareTargets.indexOf(pkg2);

			if(index1 != -1) {
				if(index2 != -1) {
					// When both are preferred, list positions decide, so indices 0 and 2 give -2
					// and the first stays ahead.
					return index1 - index2;
				} else {
					return -1;
				}
			} else if(index2 != -1) {
				return 1;	
			}
		}
		// Labels are compared with String.compareTo, so the order is case-sensitive.
		return o1r.loadLabel(sortConfig.context.getPackageManager()).toString()
				.compareTo(o2r.loadLabel(
						sortConfig.context.getPackageManager()).toString());
	}
}
