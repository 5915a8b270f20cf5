/*
 * Holds the store id and product id passed to the ad service. Once store has run, it also holds
 * the rate link and the developer page link for that store. store picks both links from cid,
 * builds the rate link from the app's package name, and uses a web link when a store's own client
 * package is not installed.
 */
package ci.threedots;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

public class Defaultdata {
public static int cid=101;
public static final int pid_game=133;
public static String score_row="10";
public static	String RateUrl="";
public static	String defaultUrl="";
/**
 * For a cid outside 101–104, both links keep their empty defaults.
 */
public static void store(Context ctx){
	switch (cid) {
	case 101:
		defaultUrl="https://play.google.com/store/apps/developer?id=Bluefin+Games";
		RateUrl="https://play.google.com/store/apps/details?id="+ctx.getPackageName();	
		break;
	case 102:
		defaultUrl="http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Northwind%20Studios&node=2350149011";
		RateUrl="http://www.amazon.com/gp/mas/dl/android?p="+ctx.getPackageName();
		break;
	case 103:
		RateUrl="http://apps.samsung.com/appquery/appDetail.as?appId="+ctx.getPackageName();
		defaultUrl="http://apps.samsung.com/appquery/sellerProductList.as?SellerID=YOUR_SELLER_ID";
		break;
	case 104:
		if(isApplicationIstalledByPackageName("com.slideme.sam.manager", ctx)){
		
			RateUrl="sam://details?id="+ctx.getPackageName();
			defaultUrl="sam://search?q=pub:Northwind Studios";
		}else{
			RateUrl="http://slideme.org/app/"+ctx.getPackageName();
			defaultUrl="http://slideme.org/user/NorthwindStudios";
		}
		break;
	default:
		break;
	}
}

/**
 * Scans the installed package list for an exact name match; a null list or a null name gives
 * false.
 */
public static boolean isApplicationIstalledByPackageName(String applicationPackageName,Context ctx) {
    boolean appinstalled = false;
    
    List<PackageInfo> packageList = ctx.getPackageManager().getInstalledPackages(0);
    if (packageList != null && applicationPackageName != null) {
        for (PackageInfo pi : packageList) {
            if (applicationPackageName.equals(pi.packageName)) {
            	appinstalled = true;
                break;
            }
        }
    }

    return appinstalled;
}

}
