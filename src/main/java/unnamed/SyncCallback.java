package unnamed;

class SyncCallback {
}
