package unnamed

/**
 * Identity the hello request carries: the device code ([mac]) shown on the activation screen and
 * the [secret], which stays empty because the app is given none.
 */
class SyncConfig(@JvmField val mac: String, @JvmField val secret: String)
