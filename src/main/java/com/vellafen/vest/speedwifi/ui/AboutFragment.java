/*
 * Fills the about page with the app's label, as the package manager loads it, and with its version
 * name put into the about_version format string.
 */
package com.vellafen.vest.speedwifi.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.vellafen.vest.speedwifi.R;

/** The about page: the app's name and version. */
@Route(path = "/open/fragment/about")
public class AboutFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.open_fragment_about, container, false);
        Context context = inflater.getContext();
        ((TextView) view.findViewById(R.id.about_name_tv)).setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String version;
        try {
            // Flag 0 asks for the bare package info of this app's own package. If the lookup fails
            // anyway, null is passed to the format string as the version.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = null;
        }
        ((TextView) view.findViewById(R.id.about_version_tv)).setText(getString(R.string.about_version, version));
        return view;
    }
}
