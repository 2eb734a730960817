package unnamed;

/** EventBus event: the boost page closed. */
public class BoostCloseEvent {
}
