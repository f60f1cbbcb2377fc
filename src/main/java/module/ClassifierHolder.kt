/*
 * Holds one process-wide DefaultClassifier, null until some code assigns it.
 */
package module

import classify.DefaultClassifier

object ClassifierHolder {
    var classifier: DefaultClassifier? = null
}
