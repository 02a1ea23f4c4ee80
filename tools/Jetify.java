// Rewrites an AAR built on the Android support library onto androidx (what the Android Gradle
// plugin's jetifier does), with the served jetifier-processor. Run by android-resources.sh as
// a single-file program: java -cp '<jetifier jars>/*' Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false, // reversed
                false, // rewritingSupportLib
                true,  // useFallbackIfTypeIsMissing: the AAR ships its own support-library helper
                false, // allowAmbiguousPackages
                false, // stripSignatures
                null); // dataBindingVersion
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))),
                true, false);
    }
}
