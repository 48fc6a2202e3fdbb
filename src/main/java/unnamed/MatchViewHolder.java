package unnamed;

public class MatchViewHolder {
}
