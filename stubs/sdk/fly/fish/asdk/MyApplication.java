// Stand-in for the fly.fish sign-in and billing SDK, which no registry serves: the SDK's
// Application base class, which keeps the application context in a static field.
package fly.fish.asdk;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }
}
