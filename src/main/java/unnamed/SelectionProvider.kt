package unnamed

/** Something a text field asks for suggested selections (ClassifierSelectionProvider uses a TextClassifier). */
interface SelectionProvider
