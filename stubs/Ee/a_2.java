// Stand-in for com.launchdarkly.logging.LDLogAdapter.Channel under its machine-made name: an a_2 is a served Channel.
package Ee;

import com.launchdarkly.logging.LDLogAdapter;
import com.launchdarkly.logging.LDLogLevel;

public interface a_2 extends LDLogAdapter.Channel {

    /** The channel itself when it is an a_2, else an a_2 that passes everything to it. */
    static a_2 of(LDLogAdapter.Channel channel) {
        if (channel instanceof a_2) {
            return (a_2) channel;
        }
        return new a_2() {
            @Override
            public boolean isEnabled(LDLogLevel level) {
                return channel.isEnabled(level);
            }

            @Override
            public void log(LDLogLevel level, Object message) {
                channel.log(level, message);
            }

            @Override
            public void log(LDLogLevel level, String format, Object param) {
                channel.log(level, format, param);
            }

            @Override
            public void log(LDLogLevel level, String format, Object param1, Object param2) {
                channel.log(level, format, param1, param2);
            }

            @Override
            public void log(LDLogLevel level, String format, Object... params) {
                channel.log(level, format, params);
            }
        };
    }
}
