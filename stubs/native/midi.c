/* Stand-in for the "midi" connector library (a MIDI device): keeps the callbacks and connection state it is given, no device sends events. */
#include <stdlib.h>
#include <string.h>

typedef void (*midi_callback)(void);

struct midi_connector {
    midi_callback note, light, reset_lights, control_change, program_change;
    int type;
    char name[256];
};

void *nativeMidiConnectorCreate(void)
{
    return calloc(1, sizeof(struct midi_connector));
}

void nativeMidiConnectorSetNoteCallback(struct midi_connector *h, midi_callback cb) { if (h) h->note = cb; }
void nativeMidiConnectorSetLightCallback(struct midi_connector *h, midi_callback cb) { if (h) h->light = cb; }
void nativeMidiConnectorSetResetLightsCallback(struct midi_connector *h, midi_callback cb) { if (h) h->reset_lights = cb; }
void nativeMidiConnectorSetControlChangeCallback(struct midi_connector *h, midi_callback cb) { if (h) h->control_change = cb; }
void nativeMidiConnectorSetProgramChangeCallback(struct midi_connector *h, midi_callback cb) { if (h) h->program_change = cb; }

void nativeMidiConnectorSetConnected(struct midi_connector *h, int type, const char *name)
{
    if (!h) return;
    h->type = type;
    strncpy(h->name, name ? name : "", sizeof(h->name) - 1);
}
