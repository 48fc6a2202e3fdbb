package unnamed;

/**
 * Switches the row title back from loading once the next-audio request finishes.
 */
class MoreAudioLoadListener implements MoreAudioViewHolder2.LoadListener{
    final MoreAudioViewHolder2 holder;

    MoreAudioLoadListener(MoreAudioViewHolder2 holder) {
        this.holder = holder;
    }

    @Override
    public void onFinished() {
        holder.setLoading(false);
    }
}
