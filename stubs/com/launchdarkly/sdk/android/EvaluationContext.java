// Stand-in for com.launchdarkly.sdk.LDContext as R8 left it in the app (static b = fromUser, p = isValid, d = getError); the served LDContext has none of these names, so this wraps it.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;
import com.launchdarkly.sdk.LDUser;

public final class EvaluationContext {

    public final LDContext context;

    public EvaluationContext(LDContext context) {
        this.context = context;
    }

    public static EvaluationContext b(LDUser user) {
        return new EvaluationContext(LDContext.fromUser(user));
    }

    public boolean p() {
        return context.isValid();
    }

    public String d() {
        return context.getError();
    }
}
