/*
 * Credits points when an app is installed, by matching the most recently installed package against
 * the DownloadMaster table. On each broadcast it sorts the installed packages by install time and
 * looks up the first one's package name. When that name is found and the package is still
 * installed, it parses the stored AId as an integer and adds it to both the point and tempPoint
 * values kept through PrefMethods. The broadcast intent's own package data is not read.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SimpleRec extends BroadcastReceiver {
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    public void onReceive(Context context, Intent intent) {
        databaseAdapter = new OurAppDatabaseAdapter(context);
        PackageManager packageManager = context.getPackageManager();
        try {
            List<PackageInfo> packageInfoList = packageManager.getInstalledPackages(PackageManager.GET_META_DATA);
            Collections.sort(packageInfoList, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo o, PackageInfo o1) {
                    // Compares the decimal text of the timestamps with o1 first, which gives
                    // descending order. For timestamps with the same digit count, this is newest
                    // first.
                    return Long.toString(o1.firstInstallTime).compareTo(Long.toString(o.firstInstallTime));
                }
            });
            if (databaseAdapter.getDownloadMasterSize() != 0) {
                if (!databaseAdapter.getAppIdFromPackageName(packageInfoList.get(0).packageName).equals("")) {
                    //Getting App Id
                    String installAmount = databaseAdapter.getAppIdFromPackageName(packageInfoList.get(0).packageName);

                    if (appInstalledOrNot(packageInfoList.get(0).packageName, context)==true)
                    {
                        // Both parses happen before either write, so a non-numeric stored value
                        // leaves both point and tempPoint unchanged.
                        int points = Integer.parseInt(PrefMethods.getPoints());
                        int installPoints = Integer.parseInt(installAmount);
                        int total = points + installPoints;

                        //tempPoint
                        int tempPoints = Integer.parseInt(PrefMethods.getTempPoint());
                        int tempInstallPoints = Integer.parseInt(installAmount);
                        int tempPointTotal = tempPoints + tempInstallPoints;

                        PrefMethods.editor("point", String.valueOf(total));
                        PrefMethods.editor("tempPoint", String.valueOf(tempPointTotal));
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private boolean appInstalledOrNot(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which maps to
            // false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
