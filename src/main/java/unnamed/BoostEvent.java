package unnamed;

/** EventBus event: start the boost now. */
public class BoostEvent {
}
