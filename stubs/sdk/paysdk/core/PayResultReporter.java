// Stand-in for the billing SDK's paysdk.core, which no registry serves: where the SDK would send a
// pay result code to its server, the stand-in keeps the codes reported, in order.
package paysdk.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PayResultReporter {
    public static final List<String> reported = new ArrayList<>();

    public static void report(Context context, String result) {
        reported.add(result);
    }
}
