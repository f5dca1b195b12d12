// Rewrites an AAR built against the old android.support packages to androidx, as a Gradle
// build does with Jetifier. Run by build/aapt.sh: java -cp <jetifier> Jetify.java in.aar out.aar
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // Loads the default androidx mapping that ships with the Jetifier library on the
        // classpath; no config file is read from disk.
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
        // Processes exactly one input-to-output pair: args[0] is read and the rewritten AAR is
        // written to args[1]. If either argument is missing, the array access throws before any
        // processing starts.
        processor.transform2(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false, false);
    }
}
