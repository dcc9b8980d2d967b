package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * androidx Fragment under the names R8 gave its members in the app's fragments: the content view,
 * the resume hook, the host, and the permission request and its result.
 */
public abstract class BaseFragment extends Fragment {
    // Fragment's mCalled: set by onResumed.
    public boolean superCalled;

    public abstract View onCreateContentView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateContentView(inflater, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumed();
    }

    public void onResumed() {
        this.superCalled = true;
    }

    public FragmentActivity requireHostActivity() {
        return requireActivity();
    }

    public void askPermissions(int requestCode, String[] permissions) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
