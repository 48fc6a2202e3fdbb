package unnamed;

public class QaListCard extends NewsItem2 {
}
