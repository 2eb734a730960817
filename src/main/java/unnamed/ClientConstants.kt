package unnamed

object ClientConstants {
    /** id key  */
    const val CLIENT_FAKE_ID = "clientFakeId"
}
