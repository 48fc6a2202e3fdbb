package unnamed;

public class FavoriteCursorMapper {
}
