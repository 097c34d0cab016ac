package formsfeature

/**
 * The forms feature's switch in the activity graph (binding id 28). No screen reads it: it holds
 * no settings.
 */
class FormsFeatureToggle
