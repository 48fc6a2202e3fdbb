package unnamed;

public class LikeChangedEvent implements IBaseEvent {
}
