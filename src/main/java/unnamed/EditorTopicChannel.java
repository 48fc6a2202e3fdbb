package unnamed;

public class EditorTopicChannel extends DataSource {
}
