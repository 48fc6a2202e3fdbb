/*
 * Turns off the holder's loading state once more related audio has finished loading.
 */
package unnamed;

class MoreAudioLoadListener implements MoreRelatedAudioViewHolder.LoadListener{
    final MoreRelatedAudioViewHolder holder;

    MoreAudioLoadListener(MoreRelatedAudioViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onFinished() {
        holder.setLoading(false);
    }
}
