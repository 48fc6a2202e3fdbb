package unnamed;

public class WendaCard extends NewsItem2 {
}
