package classify

/** The app's route classifier; kept in ClassifierHolder. */
class DefaultClassifier
